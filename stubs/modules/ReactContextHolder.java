// Stand-in for the native-module base that reaches the module runtime.
package modules;

public class ReactContextHolder {
    public ModuleRuntime runtime;

    public ModuleRuntime getRuntime() {
        return runtime;
    }
}
