// Stand-in for the reflection runtime's descriptor of a package fragment.
package descriptors;

import declarations.CallableDeclaration;

public class PackageNode implements CallableDeclaration {
}
