// Stand-in for the compat library's wrapper of IME content info.
package input;

public class ContentInfoWrapper {
    public final Object impl;

    public ContentInfoWrapper(Object impl) {
        this.impl = impl;
    }
}
