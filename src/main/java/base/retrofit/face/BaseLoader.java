package base.retrofit.face;

/**
 * File Name    : BaseLoader.java
 * Description  : Base class of the loaders, holding the api they call
 * format of the type : object
 */
public abstract class BaseLoader<T> {

    /**
     * Read when each loader is constructed.
     */
    protected Faces faces = FaceApiProvider.getFaces();

}
