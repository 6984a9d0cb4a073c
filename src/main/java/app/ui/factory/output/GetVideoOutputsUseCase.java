/*
 * Gives the video outputs' use case its MediaOutputSource through a public field; the class adds
 * no behavior of its own.
 */
package app.ui.factory.output;

import app.media.source.MediaOutputSource;

/**
 * Wraps the output source as passed; the constructor does no validation.
 */
public final class GetVideoOutputsUseCase{
  public final MediaOutputSource outputMediaRepository;

  public GetVideoOutputsUseCase(MediaOutputSource outputMediaRepository) {
    this.outputMediaRepository = outputMediaRepository;
  }
}
