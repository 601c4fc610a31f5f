/*
 * Callbacks for entering and leaving mini details and clicking an item.
 */
package com.amazon.tv.carousel.minidetails;

public interface IMiniDetailsListener {
  void onLeaveMiniDetails();

  void onEnterMiniDetails();

  void onMiniDetailsItemClicked(int index);
}
