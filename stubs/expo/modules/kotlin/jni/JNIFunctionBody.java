// Stand-in for the native-module runtime's JNI function body.
package expo.modules.kotlin.jni;

public interface JNIFunctionBody {
    Object invoke(Object[] args);
}
