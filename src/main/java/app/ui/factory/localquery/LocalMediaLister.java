/*
 * Wraps a single MediaRepository, fixed at construction and exposed through a public final field.
 */
package app.ui.factory.localquery;

import app.media.source.MediaRepository;

public final class LocalMediaLister {
  public final MediaRepository localMediaRepository;

  public LocalMediaLister(MediaRepository localMediaRepository) {
    this.localMediaRepository = localMediaRepository;
  }
}
