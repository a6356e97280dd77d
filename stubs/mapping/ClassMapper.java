// Stand-in for the reflection runtime's class mapper (e.g. platform to builtin classes).
package mapping;

import declarations.ClassDescriptor;

import java.util.HashMap;
import java.util.Map;

public class ClassMapper {
    public final Map<ClassDescriptor, ClassDescriptor> mapping = new HashMap<>();

    public ClassDescriptor mapClass(ClassDescriptor c) {
        return mapping.get(c);
    }
}
