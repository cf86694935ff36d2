/*
 * Dagger Factory for the HttpTransport from AppModule2.provideHttpTransport, which takes no
 * arguments, so this factory needs no providers and holds only the module. Each get() calls the
 * module again.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.http.HttpTransport;

public final class OtpConfigFactory implements Factory<HttpTransport> {
  private final AppModule2 module;

  public OtpConfigFactory(AppModule2 module) {
    this.module = module;
  }

  public static HttpTransport provideOtpConfig(AppModule2 module) {
    // provideHttpTransport returns the HttpTransport; a null result is rejected at provision time.
    return Preconditions.checkNotNullFromProvides(module.provideHttpTransport());
  }

  public static OtpConfigFactory create(AppModule2 module) {
    return new OtpConfigFactory(module);
  }

  @Override
  public HttpTransport get() {
    return provideOtpConfig(module);
  }
}
