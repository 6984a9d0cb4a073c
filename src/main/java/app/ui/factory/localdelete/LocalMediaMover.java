/*
 * Stores one MediaRepository, given to the constructor and kept in a public final field.
 */
package app.ui.factory.localdelete;

import app.media.source.MediaRepository;

public final class LocalMediaMover {
  public final MediaRepository localMediaRepository;

  public LocalMediaMover(MediaRepository localMediaRepository) {
    this.localMediaRepository = localMediaRepository;
  }
}
