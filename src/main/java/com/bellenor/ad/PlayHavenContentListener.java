package com.bellenor.ad;

import com.playhaven.src.publishersdk.content.PHPublisherContentRequest;

/**
 * Marks the PlayHaven adapter ready for AdRotator once its preloaded content has arrived.
 */
final class PlayHavenContentListener
  implements PHPublisherContentRequest.ContentDelegate
{
  final PlayHavenInterstitial adapter;

  PlayHavenContentListener(PlayHavenInterstitial adapter)
  {
    this.adapter = adapter;
  }

  public final void requestSucceeded(PHPublisherContentRequest request)
  {
    this.adapter.loaded = true;
  }
}
