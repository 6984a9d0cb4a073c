/*
 * Holds one MediaRepository, set once in the constructor and exposed as a public final field.
 */
package app.ui.factory.localaction;

import app.media.source.MediaRepository;

public final class LocalMediaAction {
  public final MediaRepository localMediaRepository;

  public LocalMediaAction(MediaRepository localMediaRepository) {
    this.localMediaRepository = localMediaRepository;
  }
}
