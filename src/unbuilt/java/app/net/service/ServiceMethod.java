/*
 * Parses a service method's request annotations, checks that its return type is concrete and not
 * void, then delegates to HttpServiceMethod to build the callable form.
 */
package app.net.service;

import static app.net.service.Utils.methodError;

import java.lang.reflect.Method;
import java.lang.reflect.Type;

abstract class ServiceMethod<T> {
  static <T> ServiceMethod<T> parseAnnotations(Retrofit retrofit, Class<?> service, Method method) {
    // Request annotations are parsed before the return-type checks, so their errors are reported
    // first.
    RequestFactory requestFactory = RequestFactory.parseAnnotations(retrofit, service, method);

    Type returnType = method.getGenericReturnType();
    if (Utils.hasUnresolvableType(returnType)) {
      throw methodError(method,
          "Method return type must not include a type variable or wildcard: %s", returnType);
    }
    // void.class is the primitive void; a boxed Void return type does not match this check.
    if (returnType == void.class) {
      throw methodError(method, "Service methods cannot return void.");
    }

    return HttpServiceMethod.parseAnnotations(retrofit, method, requestFactory);
  }

  abstract T invoke(Object instance, Object[] args);
}
