package app.di2;

import at.melnemex.mbanking.services.backend.PolymorphDeserializer;
import at.melnemex.mbanking.services.backend.model.AbstractPushNotificationSetting;

import h5.b_2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import lb.Provider;

import n7.Gson;
import n7.a0_2;
import n7.c;
import n7.v_2;
import n7.x_2;
import n7.z_2;

import t7.TypeToken;

public final class GsonFactory implements Provider {
    public final BackendUrlInterceptors module;

    public GsonFactory(BackendUrlInterceptors module2) {
        this.module = module2;
    }

    @Override
    public Object get() {
        // The module is only checked for null; nothing else in it is used.
        BackendUrlInterceptors backendUrlInterceptors = this.module;
        if (backendUrlInterceptors != null) {
            p7.o_2 exclusionSettings = p7.o_2.f;
            x_2 serializationPolicy = x_2.DEFAULT;
            c namingPolicy = c.IDENTITY;
            HashMap map = new HashMap<>();
            ArrayList<a0_2> factories = new ArrayList<>();
            ArrayList trailingFactories = new ArrayList<>();
            PolymorphDeserializer deserializer = new PolymorphDeserializer<>();
            boolean isTypeAdapter = deserializer instanceof v_2;
            b_2.n0(true);
            // The deserializer goes into the map only when it implements n7.k_2.
            if (deserializer instanceof n7.k_2) {
                map.put(AbstractPushNotificationSetting.class, (n7.k_2) deserializer);
            }
            TypeToken targetType = TypeToken.get((Type) AbstractPushNotificationSetting.class);
            // Adds a factory bound to AbstractPushNotificationSetting. For a plain Class, getType
            // equals getRawType, so the flag passed is true.
            factories.add(new q7.m_2.c(deserializer, targetType, targetType.getType() == targetType.getRawType(), null));
            if ((Object) deserializer instanceof z_2) {
                factories.add(q7.o_2.a(TypeToken.get((Type) AbstractPushNotificationSetting.class), (z_2) (Object) deserializer));
            }
            // Holds the reversed factories followed by the reversed trailingFactories.
            // trailingFactories is empty here, so the result is just factories reversed.
            ArrayList<a0_2> all = new ArrayList<>(trailingFactories.size() + factories.size() + 3);
            all.addAll(factories);
            Collections.reverse(all);
            ArrayList typeFactories = new ArrayList<>(trailingFactories);
            Collections.reverse(typeFactories);
            all.addAll(typeFactories);
            // These arguments are positional, so a swapped boolean or int changes behaviour with
            // no compile error.
            Gson gson = new Gson(exclusionSettings, namingPolicy, map, false, false, false, true, false, false, false, serializationPolicy, null, 2, 2, factories, trailingFactories, all);
            b_2.q0(gson, "Cannot return null from a non-@Nullable @Provides method");
            return gson;
        }
        throw null;
    }
}
