/*
 * Keeps one MediaRepository, assigned once at construction and exposed as a public final field.
 */
package app.ui.factory.localsort;

import app.media.source.MediaRepository;

public final class LocalMediaFilter {
  public final MediaRepository localMediaRepository;

  public LocalMediaFilter(MediaRepository localMediaRepository) {
    this.localMediaRepository = localMediaRepository;
  }
}
