// Stand-in for the reflection runtime's descriptor of a function declaration.
package descriptors;

import declarations.CallableDeclaration;

public class FunctionNode implements CallableDeclaration {
}
