/*
 * Holds a nested attendance payload that Android components can pass around as a Parcelable: a
 * text, a tip and a list of SchedulingsBeanX. Each SchedulingsBeanX groups a ShiftBean, a
 * GroupBean with its list of AddressesBean, and a list of SchedulingsBean entries. Each class
 * writes its fields in writeToParcel and reads them back in its Parcel constructor in the same
 * order, and that order is all that ties the stored values to fields. Adding, removing or
 * reordering a field therefore means changing both methods together. Nested objects are written by
 * calling their own writeToParcel, one at a time through writeParcelable or as lists through
 * writeTypedList, and all scalar values are kept as strings with no parsing or checks.
 */
package com.qy.vnc.activity.kaoqin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AttendanceInfo implements Parcelable {
    private String text;
    private String tip;
    private List<SchedulingsBeanX> schedulings;

    /**
     * The one constructor reads from a Parcel. It must read text, tip and schedulings in the exact
     * order writeToParcel wrote them, or every later value lands in the wrong field.
     */
    protected AttendanceInfo(Parcel in) {
        text = in.readString();
        tip = in.readString();
        // createTypedArrayList reads the count that writeTypedList wrote and builds each element
        // with SchedulingsBeanX.CREATOR. A list written as null comes back as null, and an empty
        // list comes back as an empty ArrayList.
        schedulings = in.createTypedArrayList(SchedulingsBeanX.CREATOR);
    }

    /**
     * Android finds this field by name when unparceling, so it must stay public, static and named
     * CREATOR.
     */
    public static final Creator<AttendanceInfo> CREATOR = new Creator<AttendanceInfo>() {
        @Override
        public AttendanceInfo createFromParcel(Parcel in) {
            return new AttendanceInfo(in);
        }

        @Override
        public AttendanceInfo[] newArray(int size) {
            // Only allocates an array of nulls of the requested size; the caller fills the slots.
            return new AttendanceInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeString(tip);
        // writeTypedList writes the size, or -1 for null, and then each element without its class
        // name. That is why the reader has to supply SchedulingsBeanX.CREATOR itself.
        dest.writeTypedList(schedulings);
    }

    @Override
    public int describeContents() {
        // Zero declares that the flattened data contains no file descriptors.
        return 0;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    /**
     * Returns the field itself, not a copy, so a caller who edits the list changes what the next
     * writeToParcel writes.
     */
    public List<SchedulingsBeanX> getSchedulings() {
        return schedulings;
    }

    /**
     * Stores the given reference. A null list is written as the -1 marker and reads back as null.
     */
    public void setSchedulings(List<SchedulingsBeanX> schedulings) {
        this.schedulings = schedulings;
    }

    /**
     * One entry of the outer list: a shift, a group, and that entry's own list of SchedulingsBean
     * items. Its field named schedulings has a different element type from the outer field of the
     * same name.
     */
    public static class SchedulingsBeanX implements Parcelable {
        private ShiftBean shift;
        private GroupBean group;
        private List<SchedulingsBean> schedulings;

        protected SchedulingsBeanX(Parcel in) {
            // readParcelable reads the class name that writeParcelable stored and loads that class
            // with the given class loader. A shift or group written as null reads back as null.
            shift = in.readParcelable(ShiftBean.class.getClassLoader());
            group = in.readParcelable(GroupBean.class.getClassLoader());
            schedulings = in.createTypedArrayList(SchedulingsBean.CREATOR);
        }

        public static final Creator<SchedulingsBeanX> CREATOR = new Creator<SchedulingsBeanX>() {
            @Override
            public SchedulingsBeanX createFromParcel(Parcel in) {
                return new SchedulingsBeanX(in);
            }

            @Override
            public SchedulingsBeanX[] newArray(int size) {
                return new SchedulingsBeanX[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Unlike writeTypedList, writeParcelable records the class name before the object and
            // passes this method's flags on to the nested write.
            dest.writeParcelable(shift, flags);
            dest.writeParcelable(group, flags);
            // The inner list is written last, after the two nested objects, which matches the read
            // order in the constructor.
            dest.writeTypedList(schedulings);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public ShiftBean getShift() {
            return shift;
        }

        public void setShift(ShiftBean shift) {
            this.shift = shift;
        }

        public GroupBean getGroup() {
            return group;
        }

        public void setGroup(GroupBean group) {
            this.group = group;
        }

        public List<SchedulingsBean> getSchedulings() {
            return schedulings;
        }

        public void setSchedulings(List<SchedulingsBean> schedulings) {
            this.schedulings = schedulings;
        }

        /**
         * Five string fields, written and read in the same order: id, name, allow_late_minute,
         * severe_late_minute and absenteeism_late_minute. The minute values stay strings, so any
         * numeric use needs parsing by the caller.
         */
        public static class ShiftBean implements Parcelable {
            private String id;
            private String name;
            private String allow_late_minute;
            private String severe_late_minute;
            private String absenteeism_late_minute;

            protected ShiftBean(Parcel in) {
                id = in.readString();
                name = in.readString();
                allow_late_minute = in.readString();
                severe_late_minute = in.readString();
                absenteeism_late_minute = in.readString();
            }

            public static final Creator<ShiftBean> CREATOR = new Creator<ShiftBean>() {
                @Override
                public ShiftBean createFromParcel(Parcel in) {
                    return new ShiftBean(in);
                }

                @Override
                public ShiftBean[] newArray(int size) {
                    return new ShiftBean[size];
                }
            };

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAllow_late_minute() {
                return allow_late_minute;
            }

            public void setAllow_late_minute(String allow_late_minute) {
                this.allow_late_minute = allow_late_minute;
            }

            public String getSevere_late_minute() {
                return severe_late_minute;
            }

            public void setSevere_late_minute(String severe_late_minute) {
                this.severe_late_minute = severe_late_minute;
            }

            public String getAbsenteeism_late_minute() {
                return absenteeism_late_minute;
            }

            public void setAbsenteeism_late_minute(String absenteeism_late_minute) {
                this.absenteeism_late_minute = absenteeism_late_minute;
            }

            /**
             * Must mirror the constructor field by field, because a missing write shifts every
             * read that follows it.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(name);
                dest.writeString(allow_late_minute);
                dest.writeString(severe_late_minute);
                dest.writeString(absenteeism_late_minute);
            }

            @Override
            public int describeContents() {
                return 0;
            }
        }

        /**
         * A group carries distance_offset as a string plus a list of AddressesBean, and the list
         * is written after the three strings.
         */
        public static class GroupBean implements Parcelable {
            private String id;
            private String name;
            private String distance_offset;
            private List<AddressesBean> addresses;

            protected GroupBean(Parcel in) {
                id = in.readString();
                name = in.readString();
                distance_offset = in.readString();
                // Read last, with AddressesBean.CREATOR, because writeToParcel writes the list
                // after the three strings and without class names.
                addresses = in.createTypedArrayList(AddressesBean.CREATOR);
            }

            public static final Creator<GroupBean> CREATOR = new Creator<GroupBean>() {
                @Override
                public GroupBean createFromParcel(Parcel in) {
                    return new GroupBean(in);
                }

                @Override
                public GroupBean[] newArray(int size) {
                    return new GroupBean[size];
                }
            };

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(name);
                dest.writeString(distance_offset);
                dest.writeTypedList(addresses);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDistance_offset() {
                return distance_offset;
            }

            public void setDistance_offset(String distance_offset) {
                this.distance_offset = distance_offset;
            }

            public List<AddressesBean> getAddresses() {
                return addresses;
            }

            public void setAddresses(List<AddressesBean> addresses) {
                this.addresses = addresses;
            }

            /**
             * Five string fields. longitude and latitude are stored exactly as received, with no
             * parsing or range check.
             */
            public static class AddressesBean implements Parcelable {
                private String name;
                private String longitude;
                private String latitude;
                private String poi_name;
                private String gps_address;

                protected AddressesBean(Parcel in) {
                    name = in.readString();
                    longitude = in.readString();
                    latitude = in.readString();
                    poi_name = in.readString();
                    gps_address = in.readString();
                }

                public static final Creator<AddressesBean> CREATOR = new Creator<AddressesBean>() {
                    @Override
                    public AddressesBean createFromParcel(Parcel in) {
                        return new AddressesBean(in);
                    }

                    @Override
                    public AddressesBean[] newArray(int size) {
                        return new AddressesBean[size];
                    }
                };

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getLongitude() {
                    return longitude;
                }

                public void setLongitude(String longitude) {
                    this.longitude = longitude;
                }

                public String getLatitude() {
                    return latitude;
                }

                public void setLatitude(String latitude) {
                    this.latitude = latitude;
                }

                public String getPoi_name() {
                    return poi_name;
                }

                public void setPoi_name(String poi_name) {
                    this.poi_name = poi_name;
                }

                public String getGps_address() {
                    return gps_address;
                }

                public void setGps_address(String gps_address) {
                    this.gps_address = gps_address;
                }

                /**
                 * Writes the five strings in the constructor's read order: name, longitude,
                 * latitude, poi_name, gps_address.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(name);
                    dest.writeString(longitude);
                    dest.writeString(latitude);
                    dest.writeString(poi_name);
                    dest.writeString(gps_address);
                }

                @Override
                public int describeContents() {
                    return 0;
                }
            }
        }

        /**
         * The largest record: twenty strings plus one nested State object. Both the write and the
         * read sequences place state after work_type_text and before isBuka.
         */
        public static class SchedulingsBean implements Parcelable {
            private String shift_id;
            private String shift_time;
            private String shift_time_text;
            private String shift_type;
            private String shift_type_text;
            private String is_attendance;
            private String is_fill_card;
            private String is_update_card;
            private String attendance_time;
            private String attendance_type;
            private String attendance_type_text;
            private String attendance_status;
            private String attendance_status_text;
            private String attendance_address;
            private String work_type;
            private String work_type_text;
            private State state;
            private String isBuka;
            private String attendance_poi_name;
            private String attendance_address_text;
            private String gps_address;

            /**
             * Reads twenty-one values in field declaration order. The getters below follow a
             * different order, so when adding a field, use this constructor and writeToParcel as
             * the reference, not the getters.
             */
            protected SchedulingsBean(Parcel in) {
                shift_id = in.readString();
                shift_time = in.readString();
                shift_time_text = in.readString();
                shift_type = in.readString();
                shift_type_text = in.readString();
                is_attendance = in.readString();
                is_fill_card = in.readString();
                is_update_card = in.readString();
                attendance_time = in.readString();
                attendance_type = in.readString();
                attendance_type_text = in.readString();
                attendance_status = in.readString();
                attendance_status_text = in.readString();
                attendance_address = in.readString();
                work_type = in.readString();
                work_type_text = in.readString();
                // State has to be Parcelable for writeParcelable to accept it. Its class name is
                // read first, that class's CREATOR rebuilds it through State's class loader, and a
                // null state reads back as null.
                state = in.readParcelable(State.class.getClassLoader());
                isBuka = in.readString();
                attendance_poi_name = in.readString();
                attendance_address_text = in.readString();
                gps_address = in.readString();
            }

            public static final Creator<SchedulingsBean> CREATOR = new Creator<SchedulingsBean>() {
                @Override
                public SchedulingsBean createFromParcel(Parcel in) {
                    return new SchedulingsBean(in);
                }

                @Override
                public SchedulingsBean[] newArray(int size) {
                    return new SchedulingsBean[size];
                }
            };

            public String getAttendance_address_text() {
                return attendance_address_text;
            }

            public void setAttendance_address_text(String attendance_address_text) {
                this.attendance_address_text = attendance_address_text;
            }

            public String getGps_address() {
                return gps_address;
            }

            public void setGps_address(String gps_address) {
                this.gps_address = gps_address;
            }

            public String getAttendance_poi_name() {
                return attendance_poi_name;
            }

            public void setAttendance_poi_name(String attendance_poi_name) {
                this.attendance_poi_name = attendance_poi_name;
            }

            public State getState() {
                return state;
            }

            public void setState(State state) {
                this.state = state;
            }

            public String getIsBuka() {
                return isBuka;
            }

            public void setIsBuka(String isBuka) {
                this.isBuka = isBuka;
            }

            public String getShift_id() {
                return shift_id;
            }

            public void setShift_id(String shift_id) {
                this.shift_id = shift_id;
            }

            public String getShift_time() {
                return shift_time;
            }

            public void setShift_time(String shift_time) {
                this.shift_time = shift_time;
            }

            public String getShift_time_text() {
                return shift_time_text;
            }

            public void setShift_time_text(String shift_time_text) {
                this.shift_time_text = shift_time_text;
            }

            public String getShift_type() {
                return shift_type;
            }

            public void setShift_type(String shift_type) {
                this.shift_type = shift_type;
            }

            public String getShift_type_text() {
                return shift_type_text;
            }

            public void setShift_type_text(String shift_type_text) {
                this.shift_type_text = shift_type_text;
            }

            public String getIs_attendance() {
                return is_attendance;
            }

            public void setIs_attendance(String is_attendance) {
                this.is_attendance = is_attendance;
            }

            public String getIs_fill_card() {
                return is_fill_card;
            }

            public void setIs_fill_card(String is_fill_card) {
                this.is_fill_card = is_fill_card;
            }

            public String getIs_update_card() {
                return is_update_card;
            }

            public void setIs_update_card(String is_update_card) {
                this.is_update_card = is_update_card;
            }

            public String getAttendance_time() {
                return attendance_time;
            }

            public void setAttendance_time(String attendance_time) {
                this.attendance_time = attendance_time;
            }

            public String getAttendance_type() {
                return attendance_type;
            }

            public void setAttendance_type(String attendance_type) {
                this.attendance_type = attendance_type;
            }

            public String getAttendance_type_text() {
                return attendance_type_text;
            }

            public void setAttendance_type_text(String attendance_type_text) {
                this.attendance_type_text = attendance_type_text;
            }

            public String getAttendance_status() {
                return attendance_status;
            }

            public void setAttendance_status(String attendance_status) {
                this.attendance_status = attendance_status;
            }

            public String getAttendance_status_text() {
                return attendance_status_text;
            }

            public void setAttendance_status_text(String attendance_status_text) {
                this.attendance_status_text = attendance_status_text;
            }

            public String getAttendance_address() {
                return attendance_address;
            }

            public void setAttendance_address(String attendance_address) {
                this.attendance_address = attendance_address;
            }

            public String getWork_type() {
                return work_type;
            }

            public void setWork_type(String work_type) {
                this.work_type = work_type;
            }

            public String getWork_type_text() {
                return work_type_text;
            }

            public void setWork_type_text(String work_type_text) {
                this.work_type_text = work_type_text;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(shift_id);
                dest.writeString(shift_time);
                dest.writeString(shift_time_text);
                dest.writeString(shift_type);
                dest.writeString(shift_type_text);
                dest.writeString(is_attendance);
                dest.writeString(is_fill_card);
                dest.writeString(is_update_card);
                dest.writeString(attendance_time);
                dest.writeString(attendance_type);
                dest.writeString(attendance_type_text);
                dest.writeString(attendance_status);
                dest.writeString(attendance_status_text);
                dest.writeString(attendance_address);
                dest.writeString(work_type);
                dest.writeString(work_type_text);
                // Passes this method's flags on, and sits after work_type_text and before isBuka
                // to match the read position in the constructor.
                dest.writeParcelable(state, flags);
                dest.writeString(isBuka);
                dest.writeString(attendance_poi_name);
                dest.writeString(attendance_address_text);
                // gps_address is the last value, so a field appended here must also be read last
                // in the constructor.
                dest.writeString(gps_address);
            }

            @Override
            public int describeContents() {
                return 0;
            }
        }
    }
}
