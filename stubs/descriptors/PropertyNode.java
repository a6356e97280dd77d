// Stand-in for the reflection runtime's property descriptor.
package descriptors;

public class PropertyNode {
    public String name;
    public Object receiverParameter;
    public Object extensionReceiverParameter;
    public boolean mutable;

    @Override
    public String toString() {
        return (mutable ? "var " : "val ") + name;
    }
}
