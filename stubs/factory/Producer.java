// Stand-in for the object construction library's instance producer.
package factory;

import construction.ConstructionException;

public interface Producer {
    Object produce() throws ConstructionException;
}
