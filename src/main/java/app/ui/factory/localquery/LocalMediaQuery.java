/*
 * Holds one MediaRepository, set in the constructor and readable through a public final field.
 */
package app.ui.factory.localquery;

import app.media.source.MediaRepository;

public final class LocalMediaQuery {

  public final MediaRepository localMediaRepository;

  public LocalMediaQuery(MediaRepository localMediaRepository) {
    this.localMediaRepository = localMediaRepository;
  }
}
