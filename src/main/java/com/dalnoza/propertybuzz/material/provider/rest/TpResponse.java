/*
 * Holds a page of cities along with the page count and the total number of cities.
 */
package com.dalnoza.propertybuzz.material.provider.rest;

import com.dalnoza.propertybuzz.material.provider.model.Cities;

public class TpResponse {

	private Cities cities;
	/**
	 * Names with underscores are kept in both the fields and their accessors.
	 */
	private int max_num_pages;
	private int total_cities;

	public Cities getCities() {
		return cities;
	}

	public void setCities(Cities cities) {
		this.cities = cities;
	}

	public int getMax_num_pages() {
		return max_num_pages;
	}

	public void setMax_num_pages(int maxNumPages) {
		this.max_num_pages = maxNumPages;
	}

	public int getTotal_cities() {
		return total_cities;
	}

	public void setTotal_cities(int total_cities) {
		this.total_cities = total_cities;
	}

}
