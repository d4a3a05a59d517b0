/*
 * Holds the app-wide object graph: an HTTP stack (disk cache, OkHttp client, base URL, Retrofit,
 * ApiService) plus an IoDispatcher. For operators, FCM, settings config, connection status and
 * location it also holds a chain of one or two data sources, a repository and one or more use
 * cases. The constructor wraps a SwitchingProvider for each id from 0 to 26 in DoubleCheck, so
 * nothing is created until its first get(), and that same instance is returned afterwards.
 * Providers reach one another through this component's fields, so fetching a use case cascades
 * down through its repository and data sources to ApiService, Retrofit, the client, the cache and
 * the base URL.
 */
package component;

import android.content.Context;

import api.ApiService;

import com.selrabex.jimbo2023.data.remote.di.ApiModule;

import config.AppConfig;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;

import datasource.ConnectionStatusRemoteDataSourceImpl;
import datasource.FcmLocalDataSourceImpl;
import datasource.FcmRemoteDataSourceImpl;
import datasource.LocationRemoteDataSourceImpl;
import datasource.OperatorRemoteDataSourceImpl;
import datasource.SettingsConfigLocalDataSourceImpl;
import datasource.SettingsConfigRemoteDataSourceImpl;

import di.DependencyHelper;

import dispatchers.IoDispatcher;

import interceptors.ApiInterceptor;
import interceptors.ClientInterceptor;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import localdata.LocationLocalDataSourceImpl;
import localdata.OperatorLocalDataSourceImpl;

import module.AppModule;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import repository.ConnectionStatusRepositoryImpl;
import repository.FcmRepositoryImpl;
import repository.LocationRepositoryImpl;
import repository.OperatorRepositoryImpl;
import repository.SettingsConfigRepositoryImpl;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import usecase.AppSettingsUseCase;
import usecase.ConfigValuesUseCase;
import usecase.ConnectionStatusUseCase;
import usecase.FcmUseCase;
import usecase.LocationUseCase;
import usecase.OperatorUseCase;
import usecase.SettingsConfigUseCase;

final class SingletonComponentImpl extends AppSingletonComponent {

  /**
   * Self-reference passed to each RetainedComponentBuilder so that child components share this
   * graph.
   */
  private final SingletonComponentImpl singletonComponentImpl = this;
  /**
   * Package-visible because FontInjector reads it to obtain the application Context for font
   * assets.
   */
  final ApplicationContextModule contextHolder;
  private final DependencyHelper dependencyHelper;
  private final ApiModule apiModule;

  private Provider<Cache> cache;
  private Provider<OkHttpClient> okHttpClient;
  private Provider<String> baseUrl;
  private Provider<Retrofit> retrofit;
  private Provider<ApiService> apiService;
  private Provider<IoDispatcher> ioDispatcher;

  private Provider<OperatorRemoteDataSourceImpl> operatorRemoteDataSource;
  private Provider<OperatorLocalDataSourceImpl> operatorLocalDataSource;
  private Provider<OperatorRepositoryImpl> operatorRepository;
  /**
   * Use-case providers are package-visible while the data-source and repository providers stay
   * private, so other classes in this package can reach the use cases directly but not the layers
   * beneath them.
   */
  Provider<OperatorUseCase> operatorUseCase;

  private Provider<FcmRemoteDataSourceImpl> fcmRemoteDataSource;
  private Provider<FcmLocalDataSourceImpl> fcmLocalDataSource;
  private Provider<FcmRepositoryImpl> fcmRepository;
  Provider<FcmUseCase> fcmUseCase;

  private Provider<SettingsConfigRemoteDataSourceImpl> settingsConfigRemoteDataSource;
  private Provider<SettingsConfigLocalDataSourceImpl> settingsConfigLocalDataSource;
  private Provider<SettingsConfigRepositoryImpl> settingsConfigRepository;
  Provider<SettingsConfigUseCase> settingsConfigUseCase;
  Provider<AppSettingsUseCase> appSettingsUseCase;

  private Provider<ConnectionStatusRemoteDataSourceImpl> connectionStatusRemoteDataSource;
  private Provider<ConnectionStatusRepositoryImpl> connectionStatusRepository;
  Provider<ConnectionStatusUseCase> connectionStatusUseCase;
  Provider<ConfigValuesUseCase> configValuesUseCase;

  private Provider<LocationRemoteDataSourceImpl> locationRemoteDataSource;
  private Provider<LocationLocalDataSourceImpl> locationLocalDataSource;
  private Provider<LocationRepositoryImpl> locationRepository;
  Provider<LocationUseCase> locationUseCase;

  /**
   * All providers are assigned before any get() can run, so the assignment order is free even
   * though a provider reads fields assigned after it; each field must be paired with the id whose
   * case builds its type.
   */
  SingletonComponentImpl(ApiModule apiModule, ApplicationContextModule contextHolder, DependencyHelper dependencyHelper) {
    this.contextHolder = contextHolder;
    this.dependencyHelper = dependencyHelper;
    this.apiModule = apiModule;
    // Example: cache holds id 6 and okHttpClient holds id 5. The first okHttpClient.get() runs
    // case 5, which calls cache.get() and so builds the Cache once; every later call to either
    // provider returns the stored object.
    this.cache = DoubleCheck.provider(new SwitchingProvider<>(this, 6));
    this.okHttpClient = DoubleCheck.provider(new SwitchingProvider<>(this, 5));
    this.baseUrl = DoubleCheck.provider(new SwitchingProvider<>(this, 7));
    this.retrofit = DoubleCheck.provider(new SwitchingProvider<>(this, 4));
    this.apiService = DoubleCheck.provider(new SwitchingProvider<>(this, 3));
    this.ioDispatcher = DoubleCheck.provider(new SwitchingProvider<>(this, 8));
    this.operatorRemoteDataSource = DoubleCheck.provider(new SwitchingProvider<>(this, 2));
    this.operatorLocalDataSource = DoubleCheck.provider(new SwitchingProvider<>(this, 9));
    this.operatorRepository = DoubleCheck.provider(new SwitchingProvider<>(this, 1));
    // Operator chain: id 0 needs repository 1, which needs remote source 2 and local source 9; 2
    // needs ApiService 3 and IoDispatcher 8, and 3 needs Retrofit 4, which needs client 5 and base
    // URL 7.
    this.operatorUseCase = DoubleCheck.provider(new SwitchingProvider<>(this, 0));
    this.fcmRemoteDataSource = DoubleCheck.provider(new SwitchingProvider<>(this, 12));
    this.fcmLocalDataSource = DoubleCheck.provider(new SwitchingProvider<>(this, 13));
    this.fcmRepository = DoubleCheck.provider(new SwitchingProvider<>(this, 11));
    // FCM chain: use case 10, repository 11, remote source 12 and local source 13.
    this.fcmUseCase = DoubleCheck.provider(new SwitchingProvider<>(this, 10));
    this.settingsConfigRemoteDataSource = DoubleCheck.provider(new SwitchingProvider<>(this, 16));
    this.settingsConfigLocalDataSource = DoubleCheck.provider(new SwitchingProvider<>(this, 17));
    this.settingsConfigRepository = DoubleCheck.provider(new SwitchingProvider<>(this, 15));
    this.settingsConfigUseCase = DoubleCheck.provider(new SwitchingProvider<>(this, 14));
    // Ids 14, 18 and 22 all build use cases from settingsConfigRepository, so the three share one
    // repository instance.
    this.appSettingsUseCase = DoubleCheck.provider(new SwitchingProvider<>(this, 18));
    this.connectionStatusRemoteDataSource = DoubleCheck.provider(new SwitchingProvider<>(this, 21));
    this.connectionStatusRepository = DoubleCheck.provider(new SwitchingProvider<>(this, 20));
    // Connection status has no local source: repository 20 wraps only remote source 21.
    this.connectionStatusUseCase = DoubleCheck.provider(new SwitchingProvider<>(this, 19));
    this.configValuesUseCase = DoubleCheck.provider(new SwitchingProvider<>(this, 22));
    this.locationRemoteDataSource = DoubleCheck.provider(new SwitchingProvider<>(this, 25));
    this.locationLocalDataSource = DoubleCheck.provider(new SwitchingProvider<>(this, 26));
    this.locationRepository = DoubleCheck.provider(new SwitchingProvider<>(this, 24));
    // Location chain: use case 23, repository 24, remote source 25 and local source 26.
    this.locationUseCase = DoubleCheck.provider(new SwitchingProvider<>(this, 23));
  }

  @Override
  public final void injectApplication() {
  }

  @Override
  public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // Each call returns a new builder bound to this same singleton component.
    return new RetainedComponentBuilder(singletonComponentImpl);
  }

  // Creates the dependency registered under the given id.
  private static final class SwitchingProvider<T> implements Provider<T> {

    private final SingletonComponentImpl singletonComponentImpl;

    /**
     * Selects the case in get(); the constructor passes only values from 0 to 26, each exactly
     * once.
     */
    private final int id;

    SwitchingProvider(SingletonComponentImpl singletonComponentImpl, int id) {
      this.singletonComponentImpl = singletonComponentImpl;
      this.id = id;
    }

    /**
     * The unchecked casts hold only while the constructor pairs each id with a field of the
     * matching type; a wrong pairing would surface as a ClassCastException where the value is
     * used.
     */
    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
      switch (id) {
        case 0: {
          return (T) new OperatorUseCase(singletonComponentImpl.operatorRepository.get());
        }

        case 1: {
          return (T)
              new OperatorRepositoryImpl(
                  singletonComponentImpl.operatorRemoteDataSource.get(),
                  singletonComponentImpl.operatorLocalDataSource.get());
        }

        // Each of ids 2 and 16 creates its own new DependencyHelper for the data source.
        case 2: {
          return (T)
              new OperatorRemoteDataSourceImpl(
                  singletonComponentImpl.apiService.get(),
                  singletonComponentImpl.ioDispatcher.get(),
                  new DependencyHelper());
        }

        case 3: {
          // Retrofit.create returns a dynamic proxy, which requires ApiService to be an interface.
          return (T) singletonComponentImpl.retrofit.get().create(ApiService.class);
        }

        // Retrofit.Builder.baseUrl throws IllegalArgumentException for a malformed URL or for one
        // whose path does not end in a slash.
        case 4: {
          OkHttpClient client = singletonComponentImpl.okHttpClient.get();
          String baseUrl = singletonComponentImpl.baseUrl.get();
          Retrofit.Builder builder = new Retrofit.Builder();
          builder.client(client);
          builder.baseUrl(baseUrl);
          // Gson converts request and response bodies to and from JSON.
          builder.addConverterFactory(GsonConverterFactory.create());
          return (T) builder.build();
        }

        case 5: {
          Cache cache = singletonComponentImpl.cache.get();
          OkHttpClient.Builder builder = new OkHttpClient.Builder();
          // Only the connect timeout is set, to 30 seconds. Host lookup goes through the
          // Ipv4OnlyDns nested in SplashActivity, and the interceptors run in the order added,
          // with ApiInterceptor before ClientInterceptor.
          builder.cache(cache).connectTimeout(30L, TimeUnit.SECONDS).dns(new com.selrabex.jimbo2023.app.ui.splash.SplashActivity.Ipv4OnlyDns())
              .addInterceptor(new ApiInterceptor()).addInterceptor(new ClientInterceptor());
          OkHttpClient client = builder.build();
          if (client == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
          }
          return (T) client;
        }

        case 6: {
          // getDir creates the directory if it does not exist, and MODE_PRIVATE makes it private to the
          // app. The maximum size is 1073741824 bytes, which is 1 GiB (2^30).
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.contextHolder);
          // DoubleCheck keeps a single Cache object for this fixed directory, and the cache
          // persists on disk across app launches.
          File dir = context.getDir("goldenvpn_okhttp_cache", Context.MODE_PRIVATE);
          return (T) new Cache(dir, 1073741824L);
        }

        case 7: {
          String baseUrl = AppConfig.getBaseUrl();
          // A null base URL fails here with a NullPointerException instead of failing later inside
          // Retrofit's builder.
          Objects.requireNonNull(baseUrl);
          return (T) baseUrl;
        }

        case 8: {
          // One IoDispatcher is shared by the operator, settings config and location remote
          // sources.
          return (T) new IoDispatcher();
        }

        case 9: {
          return (T) new OperatorLocalDataSourceImpl();
        }

        case 10: {
          return (T) new FcmUseCase(singletonComponentImpl.fcmRepository.get());
        }

        case 11: {
          return (T)
              new FcmRepositoryImpl(
                  singletonComponentImpl.fcmRemoteDataSource.get(),
                  singletonComponentImpl.fcmLocalDataSource.get());
        }

        // Unlike the operator source, the FCM remote source takes only ApiService and no
        // dispatcher.
        case 12: {
          return (T) new FcmRemoteDataSourceImpl(singletonComponentImpl.apiService.get());
        }

        case 13: {
          return (T) new FcmLocalDataSourceImpl();
        }

        case 14: {
          return (T) new SettingsConfigUseCase(singletonComponentImpl.settingsConfigRepository.get());
        }

        case 15: {
          return (T)
              new SettingsConfigRepositoryImpl(
                  singletonComponentImpl.settingsConfigRemoteDataSource.get(),
                  singletonComponentImpl.settingsConfigLocalDataSource.get());
        }

        case 16: {
          return (T)
              new SettingsConfigRemoteDataSourceImpl(
                  singletonComponentImpl.apiService.get(),
                  singletonComponentImpl.ioDispatcher.get(),
                  new DependencyHelper());
        }

        case 17: {
          return (T) new SettingsConfigLocalDataSourceImpl();
        }

        case 18: {
          return (T) new AppSettingsUseCase(singletonComponentImpl.settingsConfigRepository.get());
        }

        case 19: {
          return (T) new ConnectionStatusUseCase(singletonComponentImpl.connectionStatusRepository.get());
        }

        case 20: {
          return (T)
              new ConnectionStatusRepositoryImpl(
                  singletonComponentImpl.connectionStatusRemoteDataSource.get());
        }

        case 21: {
          return (T) new ConnectionStatusRemoteDataSourceImpl(singletonComponentImpl.apiService.get());
        }

        case 22: {
          return (T) new ConfigValuesUseCase(singletonComponentImpl.settingsConfigRepository.get());
        }

        case 23: {
          return (T) new LocationUseCase(singletonComponentImpl.locationRepository.get());
        }

        case 24: {
          return (T)
              new LocationRepositoryImpl(
                  singletonComponentImpl.locationRemoteDataSource.get(),
                  singletonComponentImpl.locationLocalDataSource.get());
        }

        // The location remote source gets a new AppModule where the operator and settings sources
        // get a DependencyHelper.
        case 25: {
          return (T)
              new LocationRemoteDataSourceImpl(
                  singletonComponentImpl.apiService.get(),
                  singletonComponentImpl.ioDispatcher.get(),
                  new AppModule());
        }

        case 26: {
          return (T) new LocationLocalDataSourceImpl();
        }

        // Reached only by an id outside 0 to 26, which no constructor line passes.
        default: throw new AssertionError(id);
      }
    }
  }
}
