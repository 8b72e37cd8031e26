/*
 * Lets Glide use an object that already is the needed data as its own model, passing it through
 * without any I/O. A single loader and a single factory are shared through getInstance. The
 * factory's build returns that shared loader. buildLoadData wraps the model in a fetcher that
 * hands it straight to the callback.
 */
package app.fileload;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.signature.ObjectKey;

/**
 * The trivial model loader for model objects that are also data objects.
 *
 * @param <Model> The data type handled by this loader.
 */
public class IdentityLoader<Model> implements ModelLoader<Model, Model> {

  /**
   * One instance serves every Model type because generics are erased at runtime and the loader has
   * no fields.
   */
  private static final IdentityLoader<?> INSTANCE = new IdentityLoader<>();

  /** @deprecated use {@link #getInstance()} instead */
  @Deprecated
  public IdentityLoader() { }

  public static <T> IdentityLoader<T> getInstance() {
    // The unchecked cast cannot fail at runtime since the type parameter is erased.
    @SuppressWarnings("unchecked")
    IdentityLoader<T> identityLoader = (IdentityLoader<T>) INSTANCE;
    return identityLoader;
  }

  @Override
  public LoadData<Model> buildLoadData(@NonNull Model model, int width, int height, @NonNull Options options) {
    // The cache key depends on the model's own equals and hashCode, so models that compare equal
    // share a key.
    return new LoadData<>(new ObjectKey(model), new IdentityFetcher<>(model));
  }

  @Override
  public boolean handles(@NonNull Model model) {
    return true;
  }

  private static class IdentityFetcher<Model> implements DataFetcher<Model> {
    private final Model model;

    IdentityFetcher(Model model) {
      this.model = model;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super Model> callback) {
      // Delivers the very same object synchronously; nothing is opened, so cleanup and cancel have
      // no work.
      callback.onDataReady(model);
    }

    @Override
    public void cleanup() {
      // Nothing to do.
    }

    @Override
    public void cancel() {
      // Nothing to do.
    }

    @NonNull
    @Override
    public Class<Model> getDataClass() {
      // Reports the model's runtime class, which may be a subclass of the declared Model type.
      @SuppressWarnings("unchecked")
      Class<Model> modelClass = (Class<Model>) model.getClass();
      return modelClass;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
      return DataSource.LOCAL;
    }
  }

  public static class IdentityLoaderFactory<Model>
      implements ModelLoaderFactory<Model, Model> {

    private static final IdentityLoaderFactory<?> INSTANCE = new IdentityLoaderFactory<>();

    /** @deprecated use {@link #getInstance()} instead */
    @Deprecated
    public IdentityLoaderFactory() { }

    public static <T> IdentityLoaderFactory<T> getInstance() {
      @SuppressWarnings("unchecked")
      IdentityLoaderFactory<T> modelFactory = (IdentityLoaderFactory<T>) INSTANCE;
      return modelFactory;
    }

    @NonNull
    @Override
    public ModelLoader<Model, Model> build(MultiModelLoaderFactory multiFactory) {
      // The multiFactory argument is not consulted; every build returns the shared loader.
      return IdentityLoader.getInstance();
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }
}
