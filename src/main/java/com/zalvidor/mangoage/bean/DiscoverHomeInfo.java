/*
 * Holds the discover-home payload: one URL string, a Goods list, two separate Adinfo lists and a
 * Brand list, each filled from the JSON key equal to its field name.
 */
package com.zalvidor.mangoage.bean;

import java.util.List;

public class DiscoverHomeInfo {
	String mgqUrl;
	/**
	 * The field is named jgoodsDtos but holds Goods, not GoodsDtos; any list absent from the JSON
	 * is null rather than empty.
	 */
	List<Goods> jgoodsDtos;
	List<Adinfo> advertiseCarousel;
	List<Adinfo> findAdvertise;
	List<Brand> brandDto;

	public List<Adinfo> getAdvertiseCarousel() {
		return advertiseCarousel;
	}

	public List<Brand> getBrandDto() {
		return brandDto;
	}

	public List<Adinfo> getFindAdvertise() {
		return findAdvertise;
	}

	public List<Goods> getJgoodsDtos() {
		return jgoodsDtos;
	}

	public String getMgqUrl() {
		return mgqUrl;
	}

	public void setAdvertiseCarousel(List<Adinfo> advertiseCarousel) {
		this.advertiseCarousel = advertiseCarousel;
	}

	public void setBrandDto(List<Brand> brandDto) {
		this.brandDto = brandDto;
	}

	public void setFindAdvertise(List<Adinfo> findAdvertise) {
		this.findAdvertise = findAdvertise;
	}

	public void setJgoodsDtos(List<Goods> jgoodsDtos) {
		this.jgoodsDtos = jgoodsDtos;
	}

	public void setMgqUrl(String mgqUrl) {
		this.mgqUrl = mgqUrl;
	}
}
