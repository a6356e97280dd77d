// Stand-in for the reflection runtime's descriptor of a type declaration.
package descriptors;

import declarations.CallableDeclaration;

public class TypeNode implements CallableDeclaration {
}
