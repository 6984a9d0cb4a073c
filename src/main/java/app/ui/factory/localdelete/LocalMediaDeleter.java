/*
 * Keeps a single MediaRepository reference, assigned at construction and publicly readable but
 * never reassigned.
 */
package app.ui.factory.localdelete;

import app.media.source.MediaRepository;

public final class LocalMediaDeleter {

  public final MediaRepository localMediaRepository;

  public LocalMediaDeleter(MediaRepository localMediaRepository) {
    this.localMediaRepository = localMediaRepository;
  }
}
