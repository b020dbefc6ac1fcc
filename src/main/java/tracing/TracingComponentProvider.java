/*
 * A component factory that creates the wrapped component inside an Android Trace section named
 * after it.
 */
package tracing;

import android.os.Trace;

import components.ComponentContainer;
import components.ComponentDescriptor;
import components.ComponentFactory;

public final class TracingComponentProvider implements ComponentFactory {
    public final String sectionName;
    public final ComponentDescriptor component;

    public TracingComponentProvider(String sectionName, ComponentDescriptor component) {
        this.sectionName = sectionName;
        this.component = component;
    }

    @Override
    public Object create(ComponentContainer container) {
        String tag = this.sectionName;
        ComponentDescriptor component = this.component;
        try {
            Trace.beginSection(tag);
            // Uses the original descriptor's factory, so the wrapper never calls itself.
            return component.factory.create(container);
        } finally {
            // Runs whether create returns or throws, so the section started above is always closed
            // on this thread.
            Trace.endSection();
        }
    }
}
