/*
 * Caches one Schema per message class in a single process-wide instance. getMessageInfo returns
 * the cached entry or builds a new one. Only zzaea subclasses are supported; their message info is
 * fetched through zzaea and turned into a schema. putIfAbsent makes every concurrent builder use
 * whichever schema was stored first.
 */
package unnamed;

import com.google.ads.interactivemedia.v3.internal.k;
import com.google.ads.interactivemedia.v3.internal.l;
import com.google.ads.interactivemedia.v3.internal.o;
import com.google.ads.interactivemedia.v3.internal.zzaea;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class MessageInfoCache {
    public static final MessageInfoCache INSTANCE = new MessageInfoCache();
    public final ConcurrentMap messageInfoMap = new ConcurrentHashMap();

    private MessageInfoCache() {
        SchemaRuntime.initialize();
    }

    public static MessageInfoCache getInstance() {
        return INSTANCE;
    }

    public final Schema getMessageInfo(Class cls) {
        Schema schema = (Schema) this.messageInfoMap.get(cls);
        // On a miss the schema is built during this call; two threads that miss at once may both
        // build one, and putIfAbsent below settles which is kept.
        return schema == null ? createMessageInfo(cls) : schema;
    }

    public final Schema createMessageInfo(Class<?> cls) {
        int i = ProtoConstants.value;
        ExtensionSchema noExtensionSchema = null;
        if (zzaea.class.isAssignableFrom(cls)) {
            MessageInfo messageInfo;
            try {
                messageInfo = (MessageInfo) zzaea.zzaE(cls.asSubclass(zzaea.class)).zzm(3, null, null);
            } catch (Exception e) {
                ReflectionErrors.fail("Unable to get message info for ".concat(cls.getName()), e);
                return null;
            }
            Schema schema;
            // zza chooses between two ways of building the schema from the message info.
            if (messageInfo.zza()) {
                schema = l.d(o.C(), ExtensionSchemas.get(), messageInfo.zzb());
            } else {
                // The extension schema argument is null only when zzc() returns 2, since 2 - 1
                // equals 1; any other value passes ExtensionSchemas.get().
                schema = k.x(cls, messageInfo, InstanceFactories.get(), ListSchemas.get(), o.C(),
                        messageInfo.zzc() - 1 != 1 ? ExtensionSchemas.get() : noExtensionSchema, MapSchemas.get());
            }
            ConcurrentMap concurrentMap = this.messageInfoMap;
            // putIfAbsent keeps the first schema stored for the class; a thread that loses the
            // race returns the stored schema and discards its own.
            Schema existing = (Schema) concurrentMap.putIfAbsent(cls, schema);
            return existing != null ? existing : schema;
        }
        // A class outside zzaea goes to TypeErrors.fail, and null is returned after that call.
        TypeErrors.fail("Unsupported message type: ".concat(cls.getName()));
        return null;
    }
}
