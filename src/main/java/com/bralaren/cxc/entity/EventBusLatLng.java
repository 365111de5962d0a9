/*
 * Immutable coordinate event; both values are boxed Doubles and may be null, so unboxing a getter
 * result can throw NullPointerException.
 */
package com.bralaren.cxc.entity;

/**
 * 定位结果事件,经度在前
 */
public class EventBusLatLng {

	private Double longitude;
	private Double latitude;

	public EventBusLatLng(Double longitude, Double latitude) {
		this.longitude = longitude;
		this.latitude = latitude;
	}

	public Double getLongitude() {
		return longitude;
	}

	public Double getLatitude() {
		return latitude;
	}

}
