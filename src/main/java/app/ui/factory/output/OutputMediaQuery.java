package app.ui.factory.output;

import app.media.source.MediaOutputSource;

/**
 * Holds the output source as passed, with no null check; the field is final.
 */
public final class OutputMediaQuery {

  public final MediaOutputSource outputMediaRepository;

  public OutputMediaQuery(MediaOutputSource outputMediaRepository) {
    this.outputMediaRepository = outputMediaRepository;
  }
}
