/*
 * Worker that hands the items ID and end date, held as data and key, to
 * HttpDataHelper.transDataRequest, with no callback.
 */
package net.calnovan;

final class TransDataThread extends Thread {
    final String data;
    final String key;

    TransDataThread(String aItemsId, String aEndDate) {
        super();
        this.data = aItemsId;
        this.key = aEndDate;
    }

    @Override
    public void run() {
        HttpDataHelper.transDataRequest(data,key);
    }
}
