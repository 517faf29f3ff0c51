/*
 * Abstracts how an object's annotated handler methods are found; DEFAULT_FINDER hands subscriber
 * lookup to AnnotationFinder.findSubscribers and producer lookup to
 * AnnotationFinder.findProducers, keyed by event class.
 */
package app.eventbus;

import java.util.Map;
import java.util.Set;

interface MethodFinder {
    MethodFinder DEFAULT_FINDER = new MethodFinder() {
        @Override
        public Map<Class<?>, Set<Subscriber>> getSubscriberMethods(Object object) {
            return AnnotationFinder.findSubscribers(object);
        }

        @Override
        public Map<Class<?>, Producer> getProducerMethods(Object object) {
            return AnnotationFinder.findProducers(object);
        }
    };

    Map<Class<?>, Set<Subscriber>> getSubscriberMethods(Object object);

    Map<Class<?>, Producer> getProducerMethods(Object object);
}
