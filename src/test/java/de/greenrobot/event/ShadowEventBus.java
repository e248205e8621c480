package de.greenrobot.event;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Android lets reflection call a public method of a non-public class (an anonymous subscriber); the JVM that hosts
 * the app refuses it. This makes EventBus's reflective call behave as on Android (registered in robolectric.properties).
 */
@Implements(value = EventBus.class, isInAndroidSdk = false)
public class ShadowEventBus {
    @RealObject
    private EventBus bus;

    @Implementation
    protected void invokeSubscriber(Subscription subscription, Object event) {
        subscription.subscriberMethod.method.setAccessible(true);
        Shadow.directlyOn(bus, EventBus.class, "invokeSubscriber",
                ClassParameter.from(Subscription.class, subscription), ClassParameter.from(Object.class, event));
    }
}
