// Stand-in for the outside library com.yy.andui (wheel widget): base for wheel adapters that build their own item views.
package com.yy.andui.kankan.wheel.widget.adapters;

public abstract class AbstractWheelAdapter implements WheelViewAdapter {
}
