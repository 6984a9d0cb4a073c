/*
 * Stores a single MediaRepository, given at construction and held in a public final field.
 */
package app.ui.factory.localsort;

import app.media.source.MediaRepository;

public final class LocalMediaSorter {
  public final MediaRepository localMediaRepository;

  public LocalMediaSorter(MediaRepository localMediaRepository) {
    this.localMediaRepository = localMediaRepository;
  }
}
