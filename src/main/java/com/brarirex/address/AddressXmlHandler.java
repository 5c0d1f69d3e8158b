/*
 * Builds a province, city and district tree from SAX events, reading every name and zip code from
 * element attributes by position rather than from text content. startElement replaces the matching
 * current object with a fresh one, and endElement attaches that object to its enclosing parent.
 * The tree therefore depends on districts nesting inside cities and cities inside provinces.
 * getProvinces returns the list filled during parsing.
 */
package com.brarirex.address;

import com.brarirex.bean.CityModel;
import com.brarirex.bean.DistrictModel;
import com.brarirex.bean.ProvinceModel;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class AddressXmlHandler extends DefaultHandler {
    private List<ProvinceModel> provinces = new ArrayList<>();

    ProvinceModel currentProvince = new ProvinceModel();
    CityModel currentCity = new CityModel();
    DistrictModel currentDistrict = new DistrictModel();

    public List<ProvinceModel> getProvinces() {
        return provinces;
    }

    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {

    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        if (qName.equals("district")) {
            // Runs while currentCity still points at the enclosing city, because a new city is
            // only created by the next city start tag.
            currentCity.getDistrictList().add(currentDistrict);
        } else if (qName.equals("city")) {
            currentProvince.getCityList().add(currentCity);
        } else if (qName.equals("province")) {
            provinces.add(currentProvince);
        }

    }

    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws SAXException {
        if (qName.equals("province")) {
            currentProvince = new ProvinceModel();
            // Attribute order matters: index 0 is taken as the name whatever the attribute is
            // called, and for districts index 1 is taken as the zip code.
            currentProvince.setName(attributes.getValue(0));
            currentProvince.setCityList(new ArrayList<CityModel>());

        } else if (qName.equals("city")) {
            currentCity = new CityModel();
            currentCity.setName(attributes.getValue(0));
            currentCity.setDistrictList(new ArrayList<DistrictModel>());

        } else if (qName.equals("district")) {
            currentDistrict = new DistrictModel();
            currentDistrict.setName(attributes.getValue(0));
            currentDistrict.setZipcode(attributes.getValue(1));
        }

    }

    @Override
    public void startDocument() throws SAXException {

    }

}
