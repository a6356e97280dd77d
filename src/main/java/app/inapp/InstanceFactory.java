package app.inapp;

/** Makes a new instance of the type it stands for. */
public interface InstanceFactory {
    Object construct();
}
