// Stand-in for the native-module runtime.
package modules;

public class ModuleRuntime {
    public ContextHolder contextHolder;
}
