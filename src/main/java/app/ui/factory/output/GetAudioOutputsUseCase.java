/*
 * Gives the audio outputs' use case its MediaOutputSource through a public field; the class adds
 * no behavior of its own.
 */
package app.ui.factory.output;

import app.media.source.MediaOutputSource;

/**
 * Holds the output source as passed, with no null check; the field is final.
 */
public final class GetAudioOutputsUseCase {

  public final MediaOutputSource outputMediaRepository;

  public GetAudioOutputsUseCase(MediaOutputSource outputMediaRepository) {
    this.outputMediaRepository = outputMediaRepository;
  }
}
