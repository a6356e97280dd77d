// Stand-in for the reflection runtime's declaration descriptor type.
package declarations;

public interface CallableDeclaration {
}
