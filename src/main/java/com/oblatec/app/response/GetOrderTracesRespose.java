package com.oblatec.app.response;

import java.util.List;

/**
 * Answer of "logistics/getOrderTraces": the courier's state (0 none, 1 collected, 2 on the way,
 * 3 signed, 4 problem), its name and the tracking events, newest first.
 */
public class GetOrderTracesRespose extends BaseResponse {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public String state;
        public String shipperName;
        public List<TracesBean> traces;

        public String getState() {
            return state;
        }

        public String getShipperName() {
            return shipperName;
        }

        public List<TracesBean> getTraces() {
            return traces;
        }

        public static class TracesBean {
            public String acceptStation;
            public String acceptTime;

            public String getAcceptStation() {
                return acceptStation;
            }

            public String getAcceptTime() {
                return acceptTime;
            }
        }
    }
}
