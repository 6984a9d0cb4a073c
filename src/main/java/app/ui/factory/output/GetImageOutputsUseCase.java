/*
 * Gives the image outputs' use case its MediaOutputSource through a public field; the class adds
 * no behavior of its own.
 */
package app.ui.factory.output;

import app.media.source.MediaOutputSource;

/**
 * Stores the given output source in a final field that is never reassigned.
 */
public final class GetImageOutputsUseCase {
  public final MediaOutputSource outputMediaRepository;

  public GetImageOutputsUseCase(MediaOutputSource outputMediaRepository) {
    this.outputMediaRepository = outputMediaRepository;
  }
}
