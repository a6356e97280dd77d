// Stand-in for the reflection runtime's type.
package types;

public class KotlinType {
    private final TypeConstructor constructor;

    public KotlinType(TypeConstructor constructor) {
        this.constructor = constructor;
    }

    public TypeConstructor getConstructor() {
        return constructor;
    }
}
