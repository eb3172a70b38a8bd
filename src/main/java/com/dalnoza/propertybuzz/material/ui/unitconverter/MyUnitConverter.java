/*
 * Maps the app's area unit labels to javax.measure area units, converts values between them,
 * builds custom units scaled from a reference unit and fetches Gujarati labels from string
 * resources. Each string-based conversion resolves its labels through getDefaultUnit, which
 * returns null for a label it does not know. A new instance lists twelve labels for display. Each
 * convert call overwrites the stored converter, so the object carries state between calls.
 */
package com.dalnoza.propertybuzz.material.ui.unitconverter;

import android.content.Context;

import com.dalnoza.propertybuzz.material.R;

import java.util.ArrayList;

import javax.measure.converter.UnitConverter;
import javax.measure.quantity.Area;
import javax.measure.unit.NonSI;
import javax.measure.unit.SI;
import javax.measure.unit.Unit;

public class MyUnitConverter {
    public static final String SQUARE_METRE = "Sq. Meter";
    public static final String ACRE = "Acre";
    public static final String ARE = "Are";
    public static final String HECTARE = "Hectare";
    public static final String SQUARE_FEET = "Sq. Feet";
    public static final String SQUARE_YARD = "Sq. Yard";
    public static final String SQUARE_INCH = "Sq. Inch";
    public static final String SQUARE_MILE = "Sq. Mile";
    public static final String GUNTHA = "Guntha";
    public static final String VIGHA_23 = "Vigha(23.5)";
    public static final String VIGHA_16 = "Vigha(16)";
    public static final String SQUARE_KILOMETER = "Sq. Kilometer";
    public static final String CUSTOM="custom";



    /**
     * Holds the converter built by the latest convert call; nothing else in this class reads it.
     */
    private UnitConverter unitConverter;
    /**
     * Labels in the order getAllUnits hands them out; ACRE is added last although it is declared
     * second.
     */
    private ArrayList<String> unitList = new ArrayList<>();

    public MyUnitConverter() {
        unitList.add(SQUARE_METRE);
        unitList.add(ARE);
        unitList.add(HECTARE);
        unitList.add(SQUARE_FEET);
        unitList.add(SQUARE_KILOMETER);
        unitList.add(SQUARE_YARD);
        unitList.add(SQUARE_MILE);
        unitList.add(SQUARE_INCH);
        unitList.add(GUNTHA);
        unitList.add(VIGHA_23);
        unitList.add(VIGHA_16);
        unitList.add(ACRE);
    }



    /**
     * Labels match ignoring case; e.g. "sq. feet" to "Sq. Meter" with value 10 gives about 0.929,
     * since one square foot is 0.09290304 m².
     */
    public double convert(String fromUnitName, String toUnitName, double value) {
        return convert(getDefaultUnit(fromUnitName), getDefaultUnit(toUnitName), value);
    }

    /**
     * A new converter is built on every call; a null fromUnit, as getDefaultUnit returns for an
     * unknown label, throws NullPointerException here.
     */
    public double convert(Unit<Area> fromUnit, Unit<Area> toUnit, double value) {
        unitConverter = fromUnit.getConverterTo(toUnit);
        return unitConverter.convert(value);
    }

    /**
     * The factor is the custom unit's size in the reference unit, as AddUnitActivity shows it. E.g.
     * ref "Sq. Meter", factor "4" gives 1 custom unit = 4 m².
     */
    public Unit<Area> getCustomUnit(String refUnitName, String multiplyingFactor) {
        Unit<Area> outputUnit;
        try {
            // E.g. ref "Sq. Feet" with factor "2.5" gives a unit of 2.5 ft², so 1 of it converts
            // to about 0.232 m².
            outputUnit = getDefaultUnit(refUnitName).times(Double.parseDouble(multiplyingFactor));
        } catch (Exception e) {
            // Any failure, such as factor "abc" or a null factor, falls back to the plain
            // reference unit, so 1 custom unit equals 1 reference unit; an unknown reference label
            // still ends up as null.
            outputUnit = getDefaultUnit(refUnitName);
        }
        return outputUnit;

    }
        /*Default units:
        * SQUARE_METRE,ACRE,ARE,HECTARE,
        * SQUARE_FEET,SQUARE_YARD,SQUARE_INCH,
        * SQUARE_MILE,SQUARE_KILOMETER,
        * GUNTHA,VIGHA(23.5),VIGHA(16)*/

    public Unit<Area> getDefaultUnit(String unitName) {
        // Matching ignores case and a null name throws; the local units are fixed multiples of a
        // square metre, e.g. 1 Acre to Guntha gives 4046.8227 / 101.17057, about 40.0.
        if (unitName.equalsIgnoreCase(SQUARE_METRE)) {
            return SI.SQUARE_METRE;
        } else if (unitName.equalsIgnoreCase(ARE))
            return NonSI.ARE;
        else if (unitName.equalsIgnoreCase(HECTARE))
            return NonSI.HECTARE;
        else if (unitName.equalsIgnoreCase(SQUARE_FEET))
            return NonSI.FOOT.pow(2).asType(Area.class);
        else if (unitName.equalsIgnoreCase(SQUARE_KILOMETER))
            return SI.KILOMETER.pow(2).asType(Area.class);
        else if (unitName.equalsIgnoreCase(SQUARE_YARD))
            return NonSI.YARD.pow(2).asType(Area.class);
        else if (unitName.equalsIgnoreCase(SQUARE_INCH))
            return NonSI.INCH.pow(2).asType(Area.class);
        else if (unitName.equalsIgnoreCase(SQUARE_MILE))
            return NonSI.MILE.pow(2).asType(Area.class);
        else if (unitName.equalsIgnoreCase(GUNTHA))
            return SI.SQUARE_METRE.times(101.17057).asType(Area.class);
        else if (unitName.equalsIgnoreCase(VIGHA_23))
            return SI.SQUARE_METRE.times(2377.5084).asType(Area.class);
        else if (unitName.equalsIgnoreCase(VIGHA_16))
            return SI.SQUARE_METRE.times(1618.7291).asType(Area.class);
        else if (unitName.equalsIgnoreCase(ACRE))
            return SI.SQUARE_METRE.times(4046.8227).asType(Area.class);
        else
            return null;


    }


    /**
     * Vigha(16) and Vigha(23.5) map to the same Gujarati string, so that label alone does not tell
     * them apart.
     */
    public static String getGujaratiUnitName(Context context,String unitName){

        if (unitName.equalsIgnoreCase(ACRE))
            return context.getString(R.string.acre_guj);
        else if (unitName.equalsIgnoreCase(ARE))
            return context.getString(R.string.are_guj);
        else if (unitName.equalsIgnoreCase(GUNTHA))
            return context.getString(R.string.guntha_guj);
        else if (unitName.equalsIgnoreCase(HECTARE))
            return context.getString(R.string.hectare_guj);
        else if (unitName.equalsIgnoreCase(SQUARE_FEET))
            return context.getString(R.string.sq_feet_guj);
        else if (unitName.equalsIgnoreCase(SQUARE_INCH))
            return context.getString(R.string.sq_inch_guj);
        else if (unitName.equalsIgnoreCase(SQUARE_KILOMETER))
            return context.getString(R.string.sq_kilometer_guj);
        else if (unitName.equalsIgnoreCase(SQUARE_METRE))
            return context.getString(R.string.sq_meter_guj);
        else if (unitName.equalsIgnoreCase(SQUARE_MILE))
            return context.getString(R.string.sq_mile_guj);
        else if (unitName.equalsIgnoreCase(SQUARE_YARD))
            return context.getString(R.string.sq_yard_guj);
        else if (unitName.equalsIgnoreCase(VIGHA_16))
            return context.getString(R.string.vigha_guj);
        else if (unitName.equalsIgnoreCase(VIGHA_23))
            return context.getString(R.string.vigha_guj);

        // An unknown label, such as a custom unit's name, gets an empty string rather than null,
        // so callers can test its length before adding parentheses.
        return "";
    }

    /**
     * Returns the field itself, so a caller who edits the list changes this converter's labels.
     */
    public ArrayList<String> getAllUnits() {
        return unitList;
    }
}
