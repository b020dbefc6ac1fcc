/*
 * Rebuilds a registrar's component list so each named component is created through a
 * TracingComponentProvider. Unnamed components pass through unchanged, and list order is kept.
 */
package tracing;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import components.ComponentDescriptor;
import components.ComponentProcessor;

public final class TracingComponentRegistrar implements ComponentProcessor {
    @Override
    public List<ComponentDescriptor<?>> wrapComponents(ComponentRegistrar registrar) {
        ArrayList arrayList = new ArrayList();
        for (ComponentDescriptor componentDescriptor : registrar.getComponents()) {
            String str = componentDescriptor.name;
            // Components with a null name keep their original factory and are not traced.
            if (str != null) {
                TracingComponentProvider tracingComponentProvider =
                        new TracingComponentProvider(str, componentDescriptor);
                // The copy keeps every other field and swaps only the factory. The provider was
                // built with the old descriptor, so its create call reaches the original factory
                // rather than this wrapped copy.
                componentDescriptor =
                        new ComponentDescriptor(
                                str,
                                componentDescriptor.interfaces,
                                componentDescriptor.dependencies,
                                componentDescriptor.instantiation,
                                componentDescriptor.marker,
                                tracingComponentProvider,
                                componentDescriptor.extra);
            }
            // Every component is added, wrapped or not, in the registrar's order.
            arrayList.add(componentDescriptor);
        }
        return arrayList;
    }
}
