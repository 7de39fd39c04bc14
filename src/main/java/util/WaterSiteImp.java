/*
 * Read-only holder for one site's name, address, phone, coordinates, distance and P_PiontNear
 * flag. With no setters or constructor, its fields can only be filled by reflection.
 */
package util;

/** 缴费网点，distance 为到当前位置的米数 */
public class WaterSiteImp {
	private String name;
	private String address;
	private String phone;
	private double lat;
	private double lon;
	private double distance;
	private boolean P_PiontNear;

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public String getPhone() {
		return phone;
	}

	public double getLat() {
		return lat;
	}

	public double getLon() {
		return lon;
	}

	public double getDistance() {
		return distance;
	}

	public boolean getP_PiontNear() {
		return P_PiontNear;
	}
}
