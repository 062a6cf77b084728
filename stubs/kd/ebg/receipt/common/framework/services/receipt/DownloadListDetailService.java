// Stands in for the receipt framework's DownloadListDetailService: keeps the details of each task.
package kd.ebg.receipt.common.framework.services.receipt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kd.ebg.receipt.common.model.receipt.DownloadListDetail;

public class DownloadListDetailService {
    private final Map<Long, List<DownloadListDetail>> details = new ConcurrentHashMap<>();

    public void insert(DownloadListDetail detail) {
        details.computeIfAbsent(detail.getRefId(), id -> new ArrayList<>()).add(detail);
    }

    public List<DownloadListDetail> selectByRefId(long refId) {
        return new ArrayList<>(details.getOrDefault(refId, List.of()));
    }
}
