/*
 * Immutable WebSurface implementation that Gson decodes and Android passes as a Parcelable, with
 * value-based equals and hashCode. No field is null-checked, so the name, markup, URL and cache
 * settings may all be missing. The JSON keys mobileHtml and mobileUrl feed the html and url
 * fields.
 */
package com.ralvaren.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

final class AutoParcelGson_WebSurface extends WebSurface {

	AutoParcelGson_WebSurface(
			long id,
			String name,
			String html,
			String url,
			String cacheType,
			Integer cachePriority) {
		this.id = id;
		this.name = name;
		this.html = html;
		this.url = url;
		this.cacheType = cacheType;
		this.cachePriority = cachePriority;
	}

	@SerializedName("id")
	private final long id;

	@Override
	public long getId() {
		return id;
	}

	@SerializedName("name")
	private final String name;

	@Override
	public String getName() {
		return name;
	}

	@SerializedName("mobileHtml")
	private final String html;

	@Override
	public String getHtml() {
		return html;
	}

	@SerializedName("mobileUrl")
	private final String url;

	@Override
	public String getUrl() {
		return url;
	}

	@SerializedName("cacheType")
	private final String cacheType;

	@Override
	public String getCacheType() {
		return cacheType;
	}

	@SerializedName("cachePriority")
	private final Integer cachePriority;

	@Override
	public Integer getCachePriority() {
		return cachePriority;
	}

	@Override
	public String toString() {
		return "WebSurface{"
				+ "id=" + id
				+ ", name=" + name
				+ ", html=" + html
				+ ", url=" + url
				+ ", cacheType=" + cacheType
				+ ", cachePriority=" + cachePriority
				+ "}";
	}

	/**
	 * Matches any WebSurface, not only this class, by comparing the fields here with the other
	 * object's getters. Each reference field counts as equal when both sides are null or when
	 * equals holds.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (o instanceof WebSurface) {
			WebSurface that = (WebSurface) o;
			return (this.id == that.getId())
					&& ((this.name == null) ? (that.getName() == null) : this.name.equals(that.getName()))
					&& ((this.html == null) ? (that.getHtml() == null) : this.html.equals(that.getHtml()))
					&& ((this.url == null) ? (that.getUrl() == null) : this.url.equals(that.getUrl()))
					&& ((this.cacheType == null) ? (that.getCacheType() == null) : this.cacheType.equals(that.getCacheType()))
					&& ((this.cachePriority == null) ? (that.getCachePriority() == null) : this.cachePriority.equals(that.getCachePriority()));
		}
		return false;
	}

	/**
	 * Multiplies by 1000003 before folding in each field, so field order affects the result. The
	 * long id is folded as (id >>> 32) ^ id. For id 5 the upper half is 0, giving 5, and h goes
	 * from 1000003 after the first multiply to 1000006. Null fields add 0, which keeps the hash
	 * consistent with the null-aware equals.
	 */
	@Override
	public int hashCode() {
		int h = 1;
		h *= 1000003;
		h ^= (this.id >>> 32) ^ this.id;
		h *= 1000003;
		h ^= (this.name == null) ? 0 : this.name.hashCode();
		h *= 1000003;
		h ^= (this.html == null) ? 0 : this.html.hashCode();
		h *= 1000003;
		h ^= (this.url == null) ? 0 : this.url.hashCode();
		h *= 1000003;
		h ^= (this.cacheType == null) ? 0 : this.cacheType.hashCode();
		h *= 1000003;
		h ^= (this.cachePriority == null) ? 0 : this.cachePriority.hashCode();
		return h;
	}

	/**
	 * Reads the six values in writeToParcel order. The Long for id is unboxed, while the strings
	 * and cachePriority may come back null.
	 */
	private AutoParcelGson_WebSurface(Parcel in) {
		this(
				(Long) in.readValue(CL),
				(String) in.readValue(CL),
				(String) in.readValue(CL),
				(String) in.readValue(CL),
				(String) in.readValue(CL),
				(Integer) in.readValue(CL));
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(id);
		dest.writeValue(name);
		dest.writeValue(html);
		dest.writeValue(url);
		dest.writeValue(cacheType);
		dest.writeValue(cachePriority);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Static CREATOR that Parcelable unmarshalling needs in order to rebuild web surfaces.
	 */
	public static final Parcelable.Creator<AutoParcelGson_WebSurface> CREATOR = new Parcelable.Creator<AutoParcelGson_WebSurface>() {
		@Override
		public AutoParcelGson_WebSurface createFromParcel(Parcel source) {
			return new AutoParcelGson_WebSurface(source);
		}

		@Override
		public AutoParcelGson_WebSurface[] newArray(int size) {
			return new AutoParcelGson_WebSurface[size];
		}
	};

	private static final ClassLoader CL = AutoParcelGson_WebSurface.class.getClassLoader();
}
