// Stand-in for the reflection runtime's visitor data argument.
package reflectcore;

public class VisitorData {
}
