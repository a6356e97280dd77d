// Stand-in for the image library's managed reference.
package references;

public class ManagedReference {
}
