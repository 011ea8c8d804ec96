/*
 * Provider that builds a new ContentView on each get call from three injected providers. get pulls
 * the view config, layout inflater and display message from their providers and casts each to its
 * type. It then hands them to newInstance, which callers can also use directly. create is a static
 * factory for the provider itself.
 */
package unnamed;

import android.view.LayoutInflater;

public final class ContentViewFactory implements InstanceProvider {
   private final InstanceProvider configProvider;
   private final InstanceProvider inflaterProvider;
   private final InstanceProvider messageProvider;

   public ContentViewFactory(InstanceProvider configProvider, InstanceProvider inflaterProvider, InstanceProvider messageProvider) {
      this.configProvider = configProvider;
      this.inflaterProvider = inflaterProvider;
      this.messageProvider = messageProvider;
   }

   public static ContentViewFactory create(InstanceProvider configProvider, InstanceProvider inflaterProvider, InstanceProvider messageProvider) {
      return new ContentViewFactory(configProvider, inflaterProvider, messageProvider);
   }

   public static ContentView newInstance(ViewConfig config, LayoutInflater inflater, DisplayMessage message) {
      return new ContentView(config, inflater, message);
   }

   @Override
   public ContentView get() {
      return newInstance((ViewConfig)this.configProvider.get(), (LayoutInflater)this.inflaterProvider.get(), (DisplayMessage)this.messageProvider.get());
   }
}
