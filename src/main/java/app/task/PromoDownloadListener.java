package app.task;

import android.util.Log;

import e.d.a.a;

import java.io.File;

public class PromoDownloadListener extends e.d.a.i_2 {

  public final PromoDataLoader owner;

  public PromoDownloadListener(PromoDataLoader owner) {
    this.owner = owner;
  }

  @Override
  public void i(a listenerRegistry) {

  }

  @Override
  public void b(a listenerRegistry) {
    Log.d("kyle debug", "Downloaded");
    File dir = new File("/data/data/com.quanedor.lightningstorm/files/promo/");
    // listFiles returns null when the directory is missing, which would make the length check
    // throw.
    File[] files = dir.listFiles();
    if (files.length <= 1){
      new UnzipTask(owner.contextRef.get(), "/data/data/com.quanedor.lightningstorm/files/promo/" + "promo_data.zip", "/data/data/com.quanedor.lightningstorm/files/promo/", null, true).execute();
    }
  }

  @Override
  public void d(a listenerRegistry, Throwable throwable) {

  }

  @Override
  public void f(a listenerRegistry, int i, int i1) {

  }

  @Override
  public void h(a listenerRegistry, Throwable throwable, int i, int i1) {

  }

  @Override
  public void e(a listenerRegistry, int i, int i1) {

  }

  @Override
  public void a(a listenerRegistry) {

  }

  @Override
  public void g(a listenerRegistry, int blocks, int blockSize) {
    int perc = (int) (100.0F * blocks / blockSize);
    Log.d("kyle debug", "Downloading promo data => " + perc + "%");
  }

  @Override
  public void j(a listenerRegistry) {

  }

  @Override
  public void c(a listenerRegistry, String s, boolean b, int i, int i1) {

  }
}
