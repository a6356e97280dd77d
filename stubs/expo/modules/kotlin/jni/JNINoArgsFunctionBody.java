// Stand-in for the native-module runtime's no-argument JNI function body.
package expo.modules.kotlin.jni;

public interface JNINoArgsFunctionBody {
    Object invoke();
}
