package app.compressor.model;

/**
 * Base class of the model classes.
 */
public class ModelBase {

}
